/*
 * Answers GET /qrcode/servlet with a JPEG QR code of a fixed text, drawn with a logo from the
 * application's static image folder. The image is written to the response output stream, which is
 * then closed.
 */
package com.garnedor.hussar.system.controller;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;
import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import com.garnedor.hussar.core.util.QRCodeUtil;

/**
 * 二维码servlet
 *
 */

@WebServlet(urlPatterns = "/qrcode/servlet")
public class QRcodeServlet extends HttpServlet {

	private static final long serialVersionUID = 6834622481464809081L;

	@Override
	protected void doGet(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {
		resp.setCharacterEncoding("utf-8");
		//存放在二维码中的内容
		String qrcodeText = "轻骑兵开发平台";
		//logo路径
		String logoPath = req.getSession().getServletContext().getRealPath("/")+"webapp/static/img/qrcode-logo.png";
		BufferedImage bufImage = QRCodeUtil.getBufferedImage(qrcodeText, null,logoPath );
		resp.setContentType("image/jpg");
		// 将内存中的图片写入响应
		OutputStream out = resp.getOutputStream();
		ImageIO.write(bufImage, "jpg", out);
		out.close();
	}

}

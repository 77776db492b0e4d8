/*
 * Answers GET /qrcode/getPicture with a JPEG QR code. The code encodes a JSON string holding the
 * fixed type "V8" and a request serial number from LicenseInfo.generateRequestSN. The image is
 * written straight to the response stream, which is then closed.
 */
package com.garnedor.hussar.system.controller;

import com.garnedor.hussar.core.support.LicenseInfo;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * 二维码
 *
 */
@Controller
@RequestMapping("/qrcode")
public class QRcodeController {

	@RequestMapping("/getPicture")
	public void getQrcode(HttpServletRequest request,
			  HttpServletResponse response) throws  IOException{
		response.setCharacterEncoding("utf-8");
		//存放在二维码中的内容
		String code = LicenseInfo.generateRequestSN();
		String type = "V8";
		// The JSON is built by concatenation, so the serial is inserted without escaping.
		String data = "{\"type\":\""+type+"\",\"code\":\""+code+"\"}";
		BufferedImage bufImage = com.garnedor.hussar.core.util.QRCodeUtil.getBufferedImage(data, null);
		response.setContentType("image/jpg");
		// 将内存中的图片写入响应
		OutputStream out = response.getOutputStream();
		ImageIO.write(bufImage, "jpg", out);
		out.close();

	}
}

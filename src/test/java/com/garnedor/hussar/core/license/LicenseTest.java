/*
 * Checks the license pages, the rejection of an uploaded file that is not a license, and two QR
 * code outputs, decoding each returned JPEG with ZXing to compare its text. The request serial
 * from LicenseInfo.generateRequestSN() is expected both in the no-license page and inside the JSON
 * carried by the /qrcode/getPicture image, so both must produce the same value within one run. The
 * standalone QRcodeServlet is called directly, without MockMvc.
 */
package com.garnedor.hussar.core.license;

import static org.hamcrest.Matchers.containsString;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.fileUpload;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import com.garnedor.hussar.BaseTest;
import com.garnedor.hussar.core.support.LicenseInfo;
import com.garnedor.hussar.system.controller.QRcodeServlet;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.client.j2se.BufferedImageLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.Cookie;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockMultipartFile;

/**
 * 授权页面、授权文件上传（总是无效）、申请码二维码
 */
public class LicenseTest extends BaseTest {

    /**
     * Reads the image bytes, builds a binarized bitmap from their luminance and runs the QR
     * reader; if no code is found the reader throws, which fails the test.
     */
    private static String decode(byte[] jpg) throws Exception {
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new BufferedImageLuminanceSource(ImageIO.read(new ByteArrayInputStream(jpg)))))).getText();
    }

    @Test
    public void licenseAndQrcode() throws Exception {
        Cookie c = admin();
        String sn = LicenseInfo.generateRequestSN();
        // Both URLs, with or without type=1, render the no-license page and show the serial.
        for (String url : new String[]{"/license/view", "/license/view?type=1"}) {
            mvc.perform(get(url).cookie(c)).andExpect(view().name("/core/license/noLicense.html"))
                    .andExpect(content().string(containsString(sn)));
        }

        byte[] body = "not a licence".getBytes("UTF-8");
        // The upload name starts with ../, yet the stored copy is expected directly under TMP_PATH
        // as t.lic with the exact uploaded bytes, so only the last part of the name is used.
        mvc.perform(fileUpload("/license/upload").file(new MockMultipartFile("file", "../t.lic", "text/plain", body)).cookie(c))
                .andExpect(jsonPath("$.message").value("该授权文件无效！"));
        assertArrayEquals(body, Files.readAllBytes(new File(LicenseInfo.TMP_PATH, "t.lic").toPath()));

        // No cookie is sent here, so the picture is served without a login.
        MockHttpServletResponse pic = mvc.perform(get("/qrcode/getPicture")).andReturn().getResponse();
        assertEquals("image/jpg", pic.getContentType());
        // The image text is a JSON object with a fixed type and the same serial the license page
        // showed.
        assertEquals("{\"type\":\"V8\",\"code\":\"" + sn + "\"}", decode(pic.getContentAsByteArray()));

        // The URL mapping is read from the annotation because the servlet is instantiated and
        // called directly, not through MockMvc.
        assertEquals("/qrcode/servlet", QRcodeServlet.class.getAnnotation(WebServlet.class).urlPatterns()[0]);
        MockHttpServletRequest req = new MockHttpServletRequest("GET", "/qrcode/servlet");
        MockHttpServletResponse resp = new MockHttpServletResponse();
        new QRcodeServlet().service(req, resp);
        assertTrue(resp.getContentAsByteArray().length > 0);
        // With no request parameters the servlet encodes a fixed text.
        assertEquals("轻骑兵开发平台", decode(resp.getContentAsByteArray()));
    }
}

/*
 * Renders text as a square black-and-white QR code image with zxing and can paste a scaled logo in
 * the middle.
 */
package com.garnedor.hussar.core.util;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * 二维码生成（zxing）
 */
public class QRCodeUtil {

    private static final int DEFAULT_SIZE = 300;

    /**
     * 生成二维码图片，size为空时取300像素
     */
    public static BufferedImage getBufferedImage(String content, Integer size) {
        return getBufferedImage(content, size, null);
    }

    /**
     * 生成二维码图片，logoPath指向的文件存在时在中间加上logo
     */
    public static BufferedImage getBufferedImage(String content, Integer size, String logoPath) {
        int width = size == null ? DEFAULT_SIZE : size;
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // Level H lets roughly 30% of the code be damaged and still read, which leaves room for
        // the centered logo.
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        // Keeps the quiet zone to one module.
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, width, hints);
        } catch (WriterException e) {
            // Encoding failures, such as content too long to fit, surface as
            // IllegalArgumentException.
            throw new IllegalArgumentException(e);
        }
        BufferedImage image = new BufferedImage(width, width, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < width; y++) {
                // Set bits become black pixels and clear bits white.
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        // A path that does not exist or names a directory skips the logo.
        if (logoPath != null && new File(logoPath).isFile()) {
            try {
                BufferedImage logo = ImageIO.read(new File(logoPath));
                // ImageIO gives null for formats it cannot read, and then no logo is drawn.
                if (logo != null) {
                    // The logo takes a fifth of the width, e.g. at 300 pixels it is 60 by 60 and
                    // drawn at offset 120.
                    int l = width / 5;
                    Graphics2D g = image.createGraphics();
                    g.drawImage(logo.getScaledInstance(l, l, Image.SCALE_SMOOTH), (width - l) / 2, (width - l) / 2, null);
                    g.dispose();
                }
            } catch (IOException e) {
                // logo读取失败时不加logo
            }
        }
        return image;
    }
}

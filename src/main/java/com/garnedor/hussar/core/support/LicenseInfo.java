/*
 * Builds a request code that identifies this machine from its host name and network hardware
 * addresses. The licence checks and details report nothing valid: both checks answer false, update
 * does nothing, and every date, type, name or limit getter gives null or 0.
 */
package com.garnedor.hussar.core.support;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;

/**
 * 授权信息。
 * A stand-in that refuses: a licence file is signed with a key whose public half this program does
 * not have, so checkLicense() always answers false and no licence is ever valid. Only the request
 * code (from this machine's host name and MAC addresses) is real.
 */
public class LicenseInfo {

    /**
     * 上传的授权文件存放目录
     */
    public static final String TMP_PATH = System.getProperty("java.io.tmpdir");

    /**
     * Private constructor, since only static members are used.
     */
    private LicenseInfo() {
    }

    /**
     * 本机的授权申请码：主机名与网卡MAC地址的SHA-256摘要
     */
    public static String generateRequestSN() {
        // The digest input is the host name followed by each MAC address, e.g.
        // "srv1|001A2B3C4D5E|0A0B0C0D0E0F".
        StringBuilder sb = new StringBuilder();
        try {
            sb.append(InetAddress.getLocalHost().getHostName());
        } catch (Exception e) {
            // If the host name cannot be read, the fixed text localhost is used instead, and the
            // code still varies with the MAC addresses.
            sb.append("localhost");
        }
        List<String> macs = new ArrayList<>();
        try {
            Enumeration<NetworkInterface> nis = NetworkInterface.getNetworkInterfaces();
            while (nis != null && nis.hasMoreElements()) {
                byte[] mac = nis.nextElement().getHardwareAddress();
                // Interfaces without a hardware address, such as loopback, are skipped.
                if (mac != null && mac.length > 0) {
                    StringBuilder m = new StringBuilder();
                    for (byte b : mac) {
                        m.append(String.format("%02X", b));
                    }
                    macs.add(m.toString());
                }
            }
        } catch (Exception e) {
            // 无网卡信息时只用主机名
        }
        // Sorting makes the result independent of the order in which interfaces are listed.
        Collections.sort(macs);
        for (String mac : macs) {
            sb.append('|').append(mac);
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(sb.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            // Only the first 16 of SHA-256's 32 digest bytes are kept, giving a 32-character
            // uppercase hex code.
            for (int i = 0; i < 16; i++) {
                hex.append(String.format("%02X", digest[i]));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 校验上传的授权文件：没有验签公钥，一律不通过
     */
    public static boolean checkLicense() {
        return false;
    }

    /**
     * Answers false on every call, like checkLicense, so anything gated on it never passes.
     */
    public static boolean isLicenseValidity() {
        return false;
    }

    /**
     * 启用新授权：checkLicense() 从不通过，无事可做
     */
    public static void update() {
    }

    public static Date getStartDate() {
        return null;
    }

    public static Date getEndDate() {
        return null;
    }

    public static int getLicenseType() {
        return 0;
    }

    public static String getProjectName() {
        return null;
    }

    public static int getRequestLimit() {
        return 0;
    }
}

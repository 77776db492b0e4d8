/*
 * Serves the license page and accepts license file uploads, delegating all checks and license
 * state to the static LicenseInfo. The view shows either the current license's dates and type or,
 * when no valid license exists, a request serial number for obtaining one. An upload is written
 * into LicenseInfo's temporary directory, validated there, and applied only when validation
 * passes.
 */
package com.garnedor.hussar.core.license.controller;

import com.garnedor.hussar.core.base.controller.BaseController;
import com.garnedor.hussar.core.base.tips.ErrorTip;
import com.garnedor.hussar.core.base.tips.Tip;
import com.garnedor.hussar.core.constant.HttpCode;
import com.garnedor.hussar.core.exception.BizExceptionEnum;
import com.garnedor.hussar.core.exception.HussarException;
import com.garnedor.hussar.core.license.model.LicenseRecord;
import com.garnedor.hussar.core.support.LicenseInfo;
import com.garnedor.hussar.core.util.DateUtil;

import java.io.File;
import java.io.IOException;

import org.apache.shiro.authz.annotation.RequiresPermissions;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestPart;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.multipart.MultipartFile;

@Controller
@RequestMapping("/license")
public class LicenseController extends BaseController {

    /**
     * 授权信息页面
     */
    @RequestMapping("/view")
    @RequiresPermissions("license:view")
    public String index(Model model) {

        String type = super.getPara("type");

        // Type 1 forces the no-license page with a fresh request serial number, even when a valid
        // license exists.
        if ("1".equals(type)) {
            model.addAttribute("requestSN", LicenseInfo.generateRequestSN());
            return "/core/license/noLicense.html";
        }
        if (isLicenseValid()) {

            LicenseRecord lr = new LicenseRecord();
            lr.setStartDate(DateUtil.format(LicenseInfo.getStartDate(), "yyyy-MM-dd"));
            lr.setEndDate(DateUtil.format(LicenseInfo.getEndDate(), "yyyy-MM-dd"));

            // Type 0 is a development license that also shows the remaining request count, and
            // type 1 is production. Any other type leaves project name and license type unset, so
            // only the dates are shown.
            if (LicenseInfo.getLicenseType() == 0) {
                //开发环境授权,还有请求次数
                lr.setProjectName(LicenseInfo.getProjectName() + " < 剩余可访问次数：" + LicenseInfo.getRequestLimit() + " >");
                lr.setLicenseType("开发环境授权");
                lr.setNeedLicense(true);
            } else if (LicenseInfo.getLicenseType() == 1) {
                lr.setProjectName(LicenseInfo.getProjectName());
                lr.setLicenseType("生产环境授权");
                lr.setNeedLicense(false);
            }

            model.addAttribute("license", lr);

            return "/core/license/hasLicense.html";
        } else {
            //没有授权或者授权为非法的
            model.addAttribute("requestSN", LicenseInfo.generateRequestSN());
            return "/core/license/noLicense.html";
        }

    }

    /**
     * 上传授权文件
     */
    @RequestMapping(method = RequestMethod.POST, path = "/upload")
    @ResponseBody
    public Tip uploadLicenseFile(@RequestPart("file") MultipartFile file) {

        try {
            // 只取文件名部分，防止写到临时目录之外
            String fileName = file.getOriginalFilename();
            // File.getName keeps only the last path element, so "../../x.lic" is saved as "x.lic"
            // inside the temporary directory.
            fileName = fileName == null ? null : new File(fileName).getName();
            file.transferTo(new File(LicenseInfo.TMP_PATH + System.getProperty("file.separator") + fileName));

        } catch (IOException e) {
            throw new HussarException(BizExceptionEnum.UPLOAD_ERROR);
        }

        // Validation runs only after the file has been written; an IO failure has already been
        // turned into an upload error before this point.
        if (checkLicense()) {
            updateLicense();
            return SUCCESS_TIP;
        }
        // An invalid file returns an error tip with the 500 status code instead of throwing, and
        // the current license is left unchanged.
        return new ErrorTip(HttpCode.INTERNAL_SERVER_ERROR.value(), "该授权文件无效！");

    }

    public boolean isLicenseValid() {
        return LicenseInfo.isLicenseValidity();
    }

    public boolean checkLicense() {
        return LicenseInfo.checkLicense();
    }

    public void updateLicense() {
        LicenseInfo.update();
    }

}

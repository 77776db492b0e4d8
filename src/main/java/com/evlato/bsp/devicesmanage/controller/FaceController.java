/*
 * Spring MVC controller mapped under /faceStuff with two handlers. One returns the face-annotation
 * Thymeleaf view. The other accepts a photo upload request and answers with the base controller's
 * success tip as the response body.
 */
package com.evlato.bsp.devicesmanage.controller;

import com.garnedor.hussar.core.base.controller.BaseController;

import javax.servlet.http.HttpServletRequest;

import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
* <p>
* 人脸信息相关API
* </p>
*/
@Controller
@RequestMapping("/faceStuff")
public class FaceController extends BaseController {

    /**
     * 标注人脸信息的界面THYMYLEAF前缀
     */
    private String PREFIX = "/track/bsp/usermanage/";

    /**
     * 跳转到标注人脸信息的页面
     */
    @RequestMapping( "/view/{stuffId}" )
    public String faceView( @PathVariable String stuffId, Model model) {
        // Resolves to /track/bsp/usermanage/face_info.html, the same view name for every stuffId.
        return PREFIX + "face_info.html";
    }
    
    /**
     * 照片上传
     * @param request
     * @return
     */
    @RequestMapping( value = "/photoUpload" )
    @ResponseBody
    public Object photoUpload( HttpServletRequest request ) {
        String base64Img = request.getParameter("base64Img");
        // SUCCESS_TIP comes from BaseController, and @ResponseBody writes it directly as the
        // response.
        return SUCCESS_TIP;
    }
}

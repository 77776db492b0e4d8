/*
 * Plain holder for license details shown on the license page.
 */
package com.garnedor.hussar.core.license.model;

/**
 * 授权信息（授权页面显示用）
 */
public class LicenseRecord {

    /**
     * Start and end dates are kept as strings; nothing here checks their format.
     */
    private String startDate;

    private String endDate;

    private String projectName;

    private String licenseType;

    /**
     * A primitive, so it reads false until set.
     */
    private boolean needLicense;

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getLicenseType() {
        return licenseType;
    }

    public void setLicenseType(String licenseType) {
        this.licenseType = licenseType;
    }

    public boolean isNeedLicense() {
        return needLicense;
    }

    public void setNeedLicense(boolean needLicense) {
        this.needLicense = needLicense;
    }
}

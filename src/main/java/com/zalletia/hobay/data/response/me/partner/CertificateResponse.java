package com.zalletia.hobay.data.response.me.partner;

/**
 * A certificate of a partner's company: the company, its legal person and the picture of the
 * certificate.
 */
public class CertificateResponse {
    public long id;
    public long userId;
    public String companyId;
    public String companyName;
    public String companyLogo;
    public String legalPerson;
    public String certifiName;
    public String certifiUrl;
}

package com.zalletia.hobay.data.request.credit;

import java.util.List;

/**
 * A certification sent with pictures: the company's (name, licence, the legal person's ID card;
 * type 1 when the applicant is the legal person, 2 otherwise) or one of the personal proofs
 * (type and the pictures' addresses).
 */
public class ReqAuthCompanyInfo {
    public String companyName;
    /** 1 when the pictures are sent with the name. */
    public int isCheckDetail;
    public String businessLicenseImage;
    public int type;
    public String idCardImageHandImage;
    public String legalPersonIdcardImageFont;
    public String legalPersonIdcardImageBack;
    public List<String> images;
}

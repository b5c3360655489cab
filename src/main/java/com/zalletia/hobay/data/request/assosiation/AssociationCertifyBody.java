package com.zalletia.hobay.data.request.assosiation;

import java.io.Serializable;

/**
 * An application to run a business association: its name, office phone, address and introduction.
 */
public class AssociationCertifyBody implements Serializable {
    public String name;
    public String officeTelephone;
    public String address;
    public String introduce;
}

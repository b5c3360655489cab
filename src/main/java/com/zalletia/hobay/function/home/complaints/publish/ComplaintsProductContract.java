/*
 * Defines a complaint-submission view that also handles picture uploads, and a presenter that
 * submits one filled-in complaint request.
 */
package com.zalletia.hobay.function.home.complaints.publish;

import com.zalletia.hobay.base.view.IUploadPicView;
import com.zalletia.hobay.data.request.complaints.ComplaintsReq;

public interface ComplaintsProductContract {
    interface View2 extends IUploadPicView {
        void showSuccess();
    }
    interface Presenter {
        void submit(ComplaintsReq complaintsReq);
    }
}

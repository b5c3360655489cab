/*
 * Declares the edit presenter's save and phone-check calls, and the view callbacks for a finished
 * save and for the phone check result.
 */
package com.zalletia.hobay.function.client.details;

import com.zalletia.hobay.base.view.IUploadPicView;
import com.zalletia.hobay.data.response.client.ClientInfoResp;

public interface ClientEditContract {
    interface Presenter {
        void saveClient(ClientInfoResp client);

        void checkPhone(String phone);
    }

    interface LikeClickListener extends IUploadPicView {
        void onSaveSuccess();

        void onCheckResult(int checkResult);
    }
}

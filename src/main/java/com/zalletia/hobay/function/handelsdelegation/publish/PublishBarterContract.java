/*
 * Pairs a view that uploads pictures and reacts to publish outcomes with a presenter that submits
 * the publish request.
 */
package com.zalletia.hobay.function.handelsdelegation.publish;

import com.zalletia.hobay.base.view.IUploadPicView;
import com.zalletia.hobay.data.request.barter.ReqBarterPublishBean;

public interface PublishBarterContract {
    interface View2 extends IUploadPicView {
        /**
         * The presenter passes -1 here when the publish response body is null.
         */
        void openDetail(long id);

        void finishPage();

        /**
         * The group could not be published.
         */
        void onPublishFailed();
    }

    interface Presenter {
        void publish(ReqBarterPublishBean reqBarterPublishBean);
    }

}

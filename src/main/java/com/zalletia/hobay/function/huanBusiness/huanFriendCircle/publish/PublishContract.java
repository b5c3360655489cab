/*
 * Pairs the publish screen's view, which also handles picture uploads and learns of success
 * through onPublished, with the publish action.
 */
package com.zalletia.hobay.function.huanBusiness.huanFriendCircle.publish;

import com.zalletia.hobay.base.view.IUploadPicView;
import com.zalletia.hobay.data.request.business.IssueReq;

public interface PublishContract {
    interface PublishView extends IUploadPicView {
        void onPublished();
    }

    interface PublishAction {
        void publish(IssueReq req);
    }

}

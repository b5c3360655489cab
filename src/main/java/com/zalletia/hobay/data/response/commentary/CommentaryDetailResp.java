package com.zalletia.hobay.data.response.commentary;

public class CommentaryDetailResp {
    public static class EvaluationDetailParamsBean {
    }
}

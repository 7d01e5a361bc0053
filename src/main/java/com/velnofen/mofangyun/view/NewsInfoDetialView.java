/*
 * Extends BaseView with three callbacks that deliver a NewsInfoDetial, an ArticleComment, and a
 * generic ResultMessage4.
 */
package com.velnofen.mofangyun.view;

import com.velnofen.mofangyun.base.BaseView;
import com.velnofen.mofangyun.model.ArticleComment;
import com.velnofen.mofangyun.model.NewsInfoDetial;
import com.velnofen.mofangyun.model.ResultMessage4;

/**
 * 功能：新动态详情
 */
public interface NewsInfoDetialView extends BaseView {
    void setNewsInfoDetial(NewsInfoDetial newsInfoDetial);

    void setArticleComment(ArticleComment articleComment);

    /**
     * Unlike InvalidataView, which receives a QR code as a String, this one wraps it in
     * ResultMessage4.
     */
    void setQrCode(ResultMessage4 result);
}

/*
 * Extends BaseView with two callbacks that both take a ResultMessage. The implementer can tell add
 * and edit outcomes apart only by which method is invoked.
 */
package com.velnofen.mofangyun.view;

import com.velnofen.mofangyun.base.BaseView;
import com.velnofen.mofangyun.model.ResultMessage;

/**
 * 功能：新建或者修改日报
 */
public interface DailyEditView extends BaseView {
    void setAddUserSellerDaily(ResultMessage resultMessage);

    void setEditUserSellerDaily(ResultMessage resultMessage);
}

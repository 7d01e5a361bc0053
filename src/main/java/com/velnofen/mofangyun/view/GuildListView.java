/*
 * A single callback on top of BaseView delivers a GuildInfo object to the implementing screen.
 */
package com.velnofen.mofangyun.view;

import com.velnofen.mofangyun.base.BaseView;
import com.velnofen.mofangyun.model.GuildInfo;

public interface GuildListView extends BaseView {
    void setGuildList(GuildInfo guildInfo);
}

/*
 * Response wrapper shaped as data.list of article entries, each with an id, a title, media paths,
 * an editor type, a share reward and links. All fields are private with getters only, and each one
 * reads null or 0 when nothing filled it.
 */
package com.ixvivel.adw.main.mvp.ui.homePage;

import com.ixvivel.adw.main.mvp.ui.base.BaseEntity;

import java.util.List;

/**
 * 某个专栏下的文章/广告列表（/article/list/?categoryId），首页轮播也用它。
 */
public class AdEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        /**
         * Null when the list is absent, so callers must check it before iterating.
         */
        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String id;
            private String title;
            private int editorType; //1 图文 2 视频 3-6 商城链接
            private String imagePath;
            private String videoPath;
            private int maxPoint; //分享可得金币
            private String articleShareUrl;
            private String permalink;
            /**
             * Kept as the raw string; nothing in this class parses it.
             */
            private String createTime;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public int getEditorType() {
                return editorType;
            }

            public String getImagePath() {
                return imagePath;
            }

            public String getVideoPath() {
                return videoPath;
            }

            public int getMaxPoint() {
                return maxPoint;
            }

            public String getArticleShareUrl() {
                return articleShareUrl;
            }

            public String getPermalink() {
                return permalink;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}

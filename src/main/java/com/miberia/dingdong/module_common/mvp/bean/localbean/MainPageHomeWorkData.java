/*
 * Holds eight String fields describing one item and gives it value equality. equals compares all
 * eight with null-safe checks, and hashCode folds the same eight in the same order.
 * MainPageHomeTaskData compares its task list with List.equals, so these methods decide when two
 * task modules count as equal.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

import java.io.Serializable;

public class MainPageHomeWorkData implements Serializable {

        /**
         * Serialization stream version. Only String fields are held, so every instance can be
         * written with Java object streams.
         */
        private static final long serialVersionUID = 7821407178391590642L;
        private String title;//标题
        private String description;//描述
        private String typetitle;//类型标题
        private String imagepath;//图片路径
        private String btntext;//按钮文本
        private String actionurl;//具体行为
        private String publish;//发布人
        /**
         * Part of both equals and hashCode like every other field here, so changing it on an
         * instance inside a hash-based collection leaves the instance under its old hash.
         */
        private String moreactionurl; //查看更多


        public String getTitle() {
                return title;
        }

        public void setTitle(String title) {
                this.title = title;
        }

        public String getDescription() {
                return description;
        }

        public void setDescription(String description) {
                this.description = description;
        }

        public String getTypetitle() {
                return typetitle;
        }

        public void setTypetitle(String typetitle) {
                this.typetitle = typetitle;
        }

        public String getImagepath() {
                return imagepath;
        }

        public void setImagepath(String imagepath) {
                this.imagepath = imagepath;
        }

        public String getBtntext() {
                return btntext;
        }

        public void setBtntext(String btntext) {
                this.btntext = btntext;
        }

        public String getActionurl() {
                return actionurl;
        }

        public void setActionurl(String actionurl) {
                this.actionurl = actionurl;
        }

        public String getPublish() {
                return publish;
        }

        public void setPublish(String publish) {
                this.publish = publish;
        }

        public String getMoreactionurl() {
                return moreactionurl;
        }

        public void setMoreactionurl(String moreactionurl) {
                this.moreactionurl = moreactionurl;
        }

        /**
         * Every field compared here must also be in hashCode below, or equal cards could hash
         * differently.
         */
        @Override
        public boolean equals(Object o) {

                // The same object is equal at once, which skips the eight field comparisons.
                if (this == o) return true;
                // Rejects null and any other runtime class, subclasses included, before the cast
                // below.
                if (o == null || getClass() != o.getClass()) return false;

                MainPageHomeWorkData that = (MainPageHomeWorkData) o;
                // Each check follows one pattern: when this field is null the other must be null
                // too, otherwise String.equals decides. The first mismatch returns false.
                if (title != null ? !title.equals(that.getTitle()) : that.getTitle() != null) return false;
                if (description != null ? !description.equals(that.getDescription()) : that.getDescription() != null)
                        return false;
                if (typetitle != null ? !typetitle.equals(that.getTypetitle()) : that.getTypetitle() != null)
                        return false;
                if (imagepath != null ? !imagepath.equals(that.getImagepath()) : that.getImagepath() != null)
                        return false;
                if (btntext != null ? !btntext.equals(that.getBtntext()) : that.getBtntext() != null)
                        return false;
                if (actionurl != null ? !actionurl.equals(that.getActionurl()) : that.getActionurl() != null)
                        return false;
                if (publish != null ? !publish.equals(that.getPublish()) : that.getPublish() != null)
                        return false;
                // The last field's result is returned directly instead of being tested and
                // followed by a return of true.
                return moreactionurl != null ? moreactionurl.equals(that.getMoreactionurl()) : that.getMoreactionurl() == null;
        }

        @Override
        public int hashCode() {
                // Null fields contribute 0. Example: with only publish = "a", the result is 0 up
                // to actionurl, 97 after publish and 31*97 = 3007 after moreactionurl. With only
                // moreactionurl = "a", the result is 97.
                int result = title != null ? title.hashCode() : 0;
                // Each 31 * result step may overflow int and wrap. That is allowed, because the
                // result only has to match between equal objects.
                result = 31 * result + (description != null ? description.hashCode() : 0);
                result = 31 * result + (typetitle != null ? typetitle.hashCode() : 0);
                result = 31 * result + (imagepath != null ? imagepath.hashCode() : 0);
                result = 31 * result + (btntext != null ? btntext.hashCode() : 0);
                result = 31 * result + (actionurl != null ? actionurl.hashCode() : 0);
                result = 31 * result + (publish != null ? publish.hashCode() : 0);
                result = 31 * result + (moreactionurl != null ? moreactionurl.hashCode() : 0);
                return result;
        }


}

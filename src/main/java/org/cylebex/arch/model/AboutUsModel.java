/*
 * Holds the data for an about page: church id, image and article URLs, platform, grouped images
 * and two lists of read and question entries. The nested AboutImageBeanX and AboutReadBean entries
 * are Parcelable, each writing and reading its strings in one fixed order, and both define equals
 * and hashCode from all their string fields so they can be compared and kept in hash-based
 * collections.
 */
package org.cylebex.arch.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AboutUsModel {

    private String churchId;
    private String imageUrl;
    private String articleUrl;
    private String platform;
    private AboutImageBean aboutImage;
    private List<AboutReadBean> aboutRead;
    private List<AboutReadBean> aboutQuestion;

    public AboutImageBean getAboutImage() {
        return this.aboutImage;
    }

    public List<AboutReadBean> getAboutQuestion() {
        return this.aboutQuestion;
    }

    public List<AboutReadBean> getAboutRead() {
        return this.aboutRead;
    }

    public String getArticleUrl() {
        return this.articleUrl;
    }

    public String getChurchId() {
        return this.churchId;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public String getPlatform() {
        return this.platform;
    }

    public void setAboutImage(AboutImageBean aboutImageBean) {
        this.aboutImage = aboutImageBean;
    }

    public void setAboutQuestion(List<AboutReadBean> list) {
        this.aboutQuestion = list;
    }

    public void setAboutRead(List<AboutReadBean> list) {
        this.aboutRead = list;
    }

    public void setArticleUrl(String str) {
        this.articleUrl = str;
    }

    public void setChurchId(String str) {
        this.churchId = str;
    }

    /**
     * Stores into imageUrl, the field that getImageUrl returns.
     */
    public void setImageBaseUrl(String str) {
        this.imageUrl = str;
    }

    public void setPlatform(String str) {
        this.platform = str;
    }

    /**
     * Groups image entries into three lists: churchLife, choir and gospel.
     */
    public static class AboutImageBean {

        private List<AboutImageBeanX> choir;
        private List<AboutImageBeanX> churchLife;
        private List<AboutImageBeanX> gospel;

        public List<AboutImageBeanX> getChoir() {
            return this.choir;
        }

        public List<AboutImageBeanX> getChurchLife() {
            return this.churchLife;
        }

        public List<AboutImageBeanX> getGospel() {
            return this.gospel;
        }

        /**
         * Returns true only when all three lists are null or empty; for example, an empty
         * churchLife, a null choir and one gospel entry give false, because the gospel check
         * decides the result.
         */
        public boolean isEmpty() {
            List<AboutImageBeanX> list = this.churchLife;
            if (list == null || list.isEmpty()) {
                List<AboutImageBeanX> list2 = this.choir;
                if (list2 == null || list2.isEmpty()) {
                    List<AboutImageBeanX> list3 = this.gospel;
                    return list3 == null || list3.isEmpty();
                }
            }
            return false;
        }

        public void setChoir(List<AboutImageBeanX> list) {
            this.choir = list;
        }

        public void setChurchLife(List<AboutImageBeanX> list) {
            this.churchLife = list;
        }

        public void setGospel(List<AboutImageBeanX> list) {
            this.gospel = list;
        }

        /**
         * Image entry compared by id and name; both start as empty strings, so a
         * default-constructed entry can be compared and hashed.
         */
        public static class AboutImageBeanX implements Parcelable {
            public static final Parcelable.Creator<AboutImageBean.AboutImageBeanX> CREATOR = new Parcelable.Creator<AboutImageBean.AboutImageBeanX>() {
                @Override
                public AboutImageBean.AboutImageBeanX createFromParcel(Parcel parcel) {
                    return new AboutImageBean.AboutImageBeanX(parcel);
                }

                @Override
                public AboutImageBean.AboutImageBeanX[] newArray(int i) {
                    return new AboutImageBean.AboutImageBeanX[i];
                }
            };

            private String name = "";

            private String id = "";

            public AboutImageBeanX() {
            }

            @Override
            public boolean equals(Object obj) {
                // Needs this entry's name and id to be non-null; equal entries also produce equal
                // hashCode values, since both methods use the same two fields.
                if (obj instanceof AboutImageBean.AboutImageBeanX) {
                    AboutImageBean.AboutImageBeanX aboutImageBeanX = (AboutImageBean.AboutImageBeanX) obj;
                    if (this.id.equals(aboutImageBeanX.id)) {
                        return this.name.equals(aboutImageBeanX.name);
                    }
                }
                return false;
            }

            @Override
            public int describeContents() {
                // Zero, because the parcel holds only strings and no file descriptors.
                return 0;
            }

            public String getId() {
                return this.id;
            }

            public String getName() {
                return this.name;
            }

            @Override
            public int hashCode() {
                // Combines the two as name * 31 + id; for example, hashes 2 and 5 give 67.
                return (this.name.hashCode() * 31) + this.id.hashCode();
            }

            public void setId(String str) {
                this.id = str;
            }

            public void setName(String str) {
                this.name = str;
            }

            @Override
            public void writeToParcel(Parcel parcel, int i) {
                // Name is written before id; the Parcel constructor reads them back in that same
                // order, and changing either side alone swaps the fields.
                parcel.writeString(this.name);
                parcel.writeString(this.id);
            }

            /**
             * Reads name then id, matching writeToParcel.
             */
            public AboutImageBeanX(Parcel parcel) {
                this.name = parcel.readString();
                this.id = parcel.readString();
            }
        }
    }

    /**
     * Text entry with an image, a name and a title, used for both the read and the question lists;
     * it can only be built from a Parcel.
     */
    public static class AboutReadBean implements Parcelable {
        /**
         * Lets Android rebuild entries, and arrays of them, from a Parcel, for example when the
         * lists are put into a Bundle or an Intent.
         */
        public static final Parcelable.Creator<AboutReadBean> CREATOR = new Parcelable.Creator<AboutReadBean>() {
            @Override
            public AboutReadBean createFromParcel(Parcel parcel) {
                return new AboutReadBean(parcel);
            }

            @Override
            public AboutReadBean[] newArray(int i) {
                return new AboutReadBean[i];
            }
        };

        private String image;

        private String name;

        private String title;

        /**
         * Reads image, name and title in the order writeToParcel writes them.
         */
        public AboutReadBean(Parcel parcel) {
            this.image = parcel.readString();
            this.name = parcel.readString();
            this.title = parcel.readString();
        }

        @Override
        public boolean equals(Object obj) {
            if (obj instanceof AboutReadBean) {
                if (this.name.equals(((AboutReadBean) obj).name) && this.title.equals(((AboutReadBean) obj).title) && this.image.equals(((AboutReadBean) obj).image)) {
                    return true;
                }
                return false;
            }
            return false;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getImage() {
            return this.image;
        }

        public String getName() {
            return this.name;
        }

        public String getTitle() {
            return this.title;
        }

        @Override
        public int hashCode() {
            // Folds title, name and image with the factor 31: for hashes 1, 2 and 3 the result is
            // (1 * 31 + 2) * 31 + 3 = 1026.
            return (this.title.hashCode() * 31 + this.name.hashCode()) * 31 + this.image.hashCode();
        }

        public void setImage(String str) {
            this.image = str;
        }

        public void setName(String str) {
            this.name = str;
        }

        public void setTitle(String str) {
            this.title = str;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // The order image, name, title must stay in step with the Parcel constructor.
            parcel.writeString(this.image);
            parcel.writeString(this.name);
            parcel.writeString(this.title);
        }
    }
}

/*
 * Groups two lists, roundPlay and pagePart, whose element classes declare the same ten fields and
 * accessors, each element carrying its own list of DetailListBean. The outer class and both nested
 * classes implement Serializable, so a whole tree can be written with Java serialization, which
 * succeeds only if the list implementations and every DetailListBean in them are serializable too.
 * No logic runs beyond storing and returning references.
 */
package cn.cd100.fzys.fun.main.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class's shape; adding,
 * removing or retyping a field changes it, and copies serialized before the change then fail to
 * read back with InvalidClassException.
 */
public class StraightBean implements Serializable{

    /**
     * Null until set; getRoundPlay returns the stored list itself, so changes made through it are
     * seen by every holder of this object.
     */
    private List<RoundPlayBean> roundPlay;
    private List<PagePartBean> pagePart;

    public List<RoundPlayBean> getRoundPlay() {
        return roundPlay;
    }

    public void setRoundPlay(List<RoundPlayBean> roundPlay) {
        this.roundPlay = roundPlay;
    }

    public List<PagePartBean> getPagePart() {
        return pagePart;
    }

    public void setPagePart(List<PagePartBean> pagePart) {
        this.pagePart = pagePart;
    }


    /**
     * Static nested, so an instance holds no reference to a StraightBean and can be serialized on
     * its own; it too lacks serialVersionUID, so the same shape rule applies.
     */
    public static class RoundPlayBean implements Serializable {

        private String id;
        private String partId;
        private String pageName;
        private String partName;
        private String categoryId;
        private String partDesc;
        /**
         * The only int field, reading 0 when unset; nothing in this class sorts detailList or the
         * outer lists by it.
         */
        private int displaySeq;
        private String sysAccount;
        /**
         * A String rather than a boolean, so callers compare its text; null means it was never
         * set.
         */
        private String needButton;
        private List<DetailListBean> detailList;

        public int getDisplaySeq() {
            return displaySeq;
        }

        public void setDisplaySeq(int displaySeq) {
            this.displaySeq = displaySeq;
        }

        public String getNeedButton() {
            return needButton;
        }

        public void setNeedButton(String needButton) {
            this.needButton = needButton;
        }

        public String getPartId() {
            return partId;
        }

        public void setPartId(String partId) {
            this.partId = partId;
        }

        public String getSysAccount() {
            return sysAccount;
        }

        public void setSysAccount(String sysAccount) {
            this.sysAccount = sysAccount;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPageName() {
            return pageName;
        }

        public void setPageName(String pageName) {
            this.pageName = pageName;
        }

        public String getPartName() {
            return partName;
        }

        public void setPartName(String partName) {
            this.partName = partName;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public String getPartDesc() {
            return partDesc;
        }

        public void setPartDesc(String partDesc) {
            this.partDesc = partDesc;
        }

        public List<DetailListBean> getDetailList() {
            return detailList;
        }

        public void setDetailList(List<DetailListBean> detailList) {
            this.detailList = detailList;
        }

    }

    /**
     * Same fields and accessors as RoundPlayBean but a distinct type, so a change to one must be
     * copied to the other, and neither can be put into the other's list.
     */
    public static class PagePartBean implements Serializable {

        private String id;
        private String partId;
        private String pageName;
        private String partName;
        private String categoryId;
        private String partDesc;
        private int displaySeq;
        private String sysAccount;
        private String needButton;
        /**
         * Each element of this list is written along with its PagePartBean during serialization,
         * so any element that is not serializable makes the whole write fail with
         * NotSerializableException.
         */
        private List<DetailListBean> detailList;

        public int getDisplaySeq() {
            return displaySeq;
        }

        public void setDisplaySeq(int displaySeq) {
            this.displaySeq = displaySeq;
        }

        public String getNeedButton() {
            return needButton;
        }

        public void setNeedButton(String needButton) {
            this.needButton = needButton;
        }

        public String getPartId() {
            return partId;
        }

        public void setPartId(String partId) {
            this.partId = partId;
        }

        public String getSysAccount() {
            return sysAccount;
        }

        public void setSysAccount(String sysAccount) {
            this.sysAccount = sysAccount;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPageName() {
            return pageName;
        }

        public void setPageName(String pageName) {
            this.pageName = pageName;
        }

        public String getPartName() {
            return partName;
        }

        public void setPartName(String partName) {
            this.partName = partName;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public String getPartDesc() {
            return partDesc;
        }

        public void setPartDesc(String partDesc) {
            this.partDesc = partDesc;
        }

        public List<DetailListBean> getDetailList() {
            return detailList;
        }

        public void setDetailList(List<DetailListBean> detailList) {
            this.detailList = detailList;
        }
    }
}

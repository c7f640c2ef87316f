/*
 * Wraps a list of entries, each with a read-only id, templateCode and templateDesp, a settable
 * templateName and a settable attrList of AttrListBean items. Only the inner ListBean implements
 * Serializable; the outer TmplBean does not, so single entries, not the wrapper, can go into a
 * Serializable extra.
 */
package cn.cd100.fzys.fun.main.bean;

import java.io.Serializable;
import java.util.List;

public class TmplBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {

        private String id;
        private String templateCode;
        private String templateName;
        private String templateDesp;
        private List<AttrListBean> attrList;

        public String getId() {
            return id;
        }

        public String getTemplateCode() {
            return templateCode;
        }

        public String getTemplateName() {
            return templateName;
        }

        public void setTemplateName(String templateName) {
            this.templateName = templateName;
        }

        public String getTemplateDesp() {
            return templateDesp;
        }

        public List<AttrListBean> getAttrList() {
            return attrList;
        }

        /**
         * Stores the given list reference, not a copy, so later changes the caller makes to that
         * list show here.
         */
        public void setAttrList(List<AttrListBean> attrList) {
            this.attrList = attrList;
        }
    }
}

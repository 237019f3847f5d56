/*
 * Describes one resource by name, URL, size and sort position, with plain getters and setters.
 */
package com.ixleto.student.mvp.model.bean;

import com.ixleto.common.mvp.model.bean.BaseBean;

public class ViewResourcesBean extends BaseBean{
        private String resourceName;
        /**
         * Kept as a long, so sizes above the int limit of 2147483647 fit without overflow.
         */
        private long resourceSize;
        /**
         * An int with no ordering enforced here; sorting by it is left to whoever reads a list of
         * these beans.
         */
        private int resourceSort;
        private String resourceUrl;

        public String getResourceName() {
            return resourceName;
        }

        public void setResourceName(String resourceName) {
            this.resourceName = resourceName;
        }

        public long getResourceSize() {
            return resourceSize;
        }

        public void setResourceSize(long resourceSize) {
            this.resourceSize = resourceSize;
        }

        public int getResourceSort() {
            return resourceSort;
        }

        public void setResourceSort(int resourceSort) {
            this.resourceSort = resourceSort;
        }

        public String getResourceUrl() {
            return resourceUrl;
        }

        public void setResourceUrl(String resourceUrl) {
            this.resourceUrl = resourceUrl;
        }

}

package com.cm.hellofresh.category.mvp.model;

import java.util.List;

/**
 * A level-one category with its level-two rows (the first row is "全部").
 */
public class CategoryBean {

    private String categories_name_level1;
    private String level1_image;
    private List<Category> product;

    public String getCategories_name_level1() {
        return categories_name_level1;
    }

    public String getLevel1_image() {
        return level1_image;
    }

    public List<Category> getProduct() {
        return product;
    }

    /**
     * A level-two row; categories_id is the id of its level-one category.
     */
    public static class Category {

        private int id;
        private int categories_id;
        private String categories_level2_name;

        public int getId() {
            return id;
        }

        public int getCategories_id() {
            return categories_id;
        }

        public String getCategories_level2_name() {
            return categories_level2_name;
        }

        /**
         * Products of one label, one page of them.
         */
        public static class LabelBean {

            private String label_name;
            private ProductPageBean catagories;

            public String getLabel_name() {
                return label_name;
            }

            public ProductPageBean getCatagories() {
                return catagories;
            }
        }
    }
}

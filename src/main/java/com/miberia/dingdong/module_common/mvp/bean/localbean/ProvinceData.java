/*
 * Models the province, city and district tree as four nested static classes: ProvinceData holds a
 * root, the root a list of provinces, each province a list of cities and each city a list of
 * districts. A caller walks getRoot().getProvince(), then getCity() and getDistrict(). Each level
 * must be checked for null, since every reference starts null and nothing fills in empty lists.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

import java.util.List;

/**
 * The province/city/district tree read from province_data.json.
 */
public class ProvinceData {

    /**
     * Null until set; reading through a null root throws NullPointerException.
     */
    private RootBean root;

    public RootBean getRoot() {
        return root;
    }

    public void setRoot(RootBean root) {
        this.root = root;
    }

    /**
     * Static nested classes, so each level can be built without an outer instance.
     */
    public static class RootBean {

        private List<ProvinceBean> province;

        public List<ProvinceBean> getProvince() {
            return province;
        }

        public void setProvince(List<ProvinceBean> province) {
            this.province = province;
        }

        public static class ProvinceBean {

            /**
             * Primitive int, so an absent id reads 0.
             */
            private int id;
            private String name;
            private List<CityBean> city;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<CityBean> getCity() {
                return city;
            }

            public void setCity(List<CityBean> city) {
                this.city = city;
            }

            public static class CityBean {

                private int id;
                private String name;
                /**
                 * Null when a city has no districts set; callers must check it before iterating.
                 */
                private List<DistrictBean> district;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public List<DistrictBean> getDistrict() {
                    return district;
                }

                public void setDistrict(List<DistrictBean> district) {
                    this.district = district;
                }

                /**
                 * Leaf level with only an id and a name and no further list.
                 */
                public static class DistrictBean {

                    private int id;
                    private String name;

                    public int getId() {
                        return id;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }
                }
            }
        }
    }
}

/*
 * Groups static constants that configure one child app: tab titles and category slugs, the
 * top-level category, per-tab content types, the push tag, and the app type.
 */
package com.miremex.common.util;

public class ChildAppUtil {
    public static class TabTitles{
        public static final String[] catNames = {"推荐", "面部护理", "身体护理"};
        public static final String[] catUrls = {"gehumeizhuang", "mianbuhuli", "shentihuli"};
        public static final String[] MallNames = {"推荐", "最新", "专场"};
    }

    public static class Cat{
        public static final boolean isSecondLevel = true;
        public static final String Name = "个护美妆";
        public static final String Url = "gehumeizhuang";
    }

    public static class TabType {
        public static final int MALL =1;
        public static final int CATURL =2;
        public static final int KEYWORD =3;
        /**
         * Parallel to catNames and catUrls: index i gives the type of tab i, and all three here
         * are category tabs.
         */
        public static final int[] Types ={CATURL,CATURL,CATURL};
    }

    public static class Push{
        public static final String Tag = "个护美妆";
    }

    public static class ChildAppType{
        public static final int MALL = 1;
        public static final int CATURL = 2;
    }

    public static int Type = ChildAppType.CATURL;
}

/*
 * Holds string constants, each a public static final field set from a literal, with related names
 * grouped by blank lines. Because every value is a compile-time constant, the compiler copies it
 * into each class that reads it. Changing a value therefore takes effect in those classes only
 * after they are recompiled. The constants can also serve as case labels in a switch on a String.
 * String equality is case-sensitive, and several values differ only by a suffix or a single
 * letter. Matching code must therefore compare whole strings exactly.
 */
package com.miberia.dingdong.module_common.constant;

public class Action {
	/**
	 * The only value here with no word after the ACTIONURL_ prefix in its name; the other
	 * constants all carry a suffix.
	 */
	public static final String ACTIONURL = "actionurl";
	public static final String ACTIONURL_MAIN = "main";
	public static final String ACTIONURL_ONLINE = "online";
	public static final String ACTIONURL_NEWS = "news";
	public static final String ACTIONURL_COMMUNITY = "community";
	public static final String ACTIONURL_IMG = "img";
	public static final String ACTIONURL_ALBUM = "album";
	public static final String ACTIONURL_RECORD = "record";
	public static final String ACTIONURL_INDEX = "index";
	public static final String ACTIONURL_SCHEME = "scheme";
	public static final String ACTIONURL_AUTH = "auth";	
	public static final String ACTIONURL_EXPORTFILES = "exportfiles";
	public static final String ACTIONURL_ANSWER = "answer";
	public static final String ACTIONURL_ANSWERLIST = "answerlist";
	public static final String ACTIONURL_TEACHING = "teaching";
	public static final String ACTIONURL_TEACHER = "teacher";
	
	/**
	 * The values below are the only mixed-case ones ("QQ", "QZone", "Wechat", "WechatMoments",
	 * "SinaWeibo"); every other value is lowercase, so an equalsIgnoreCase or lowercasing step
	 * would change which of them match.
	 */
	public static final String ACTIONURL_SHARE = "share";
	public static final String ACTIONURL_SHARE_QQ = "QQ";
	/**
	 * The value is "QZone", which differs from ACTIONURL_ZONE's "zone" both in case and in the
	 * leading letter.
	 */
	public static final String ACTIONURL_SHARE_ZONE = "QZone";
	public static final String ACTIONURL_SHARE_WX = "Wechat";
	public static final String ACTIONURL_SHARE_CIRCLE = "WechatMoments";
	public static final String ACTIONURL_SHARE_WB = "SinaWeibo";
	
	/**
	 * "content", "contents" (ACTIONURL_CONTENTS) and "context" (ACTIONURL_CONTEXT) differ by one
	 * letter, so a typo in a literal elsewhere can silently match the wrong constant.
	 */
	public static final String ACTIONURL_CONTENT = "content";
	public static final String ACTIONURL_TITLE = "title";
	public static final String ACTIONURL_TEXT = "text";
	public static final String ACTIONURL_CONTEXT = "context";
	public static final String ACTIONURL_URL = "url";
	public static final String ACTIONURL_TYPE = "type";
	public static final String ACTIONURL_ENTITYID = "entityid";
	public static final String ACTIONURL_ENTITYTYPE = "entitytype";
	/**
	 * "images" here and "image" (ACTIONURL_IMAGE) are separate values, as are "img" and "picture".
	 */
	public static final String ACTIONURL_IMAGES = "images";

	/**
	 * Many values below share a base word, for example "album", "albumid", "albumlist" and
	 * "albumname", or "order", "orderid", "orderdetail" and "orderlibrary". A startsWith or
	 * contains check would therefore hit more than one constant, while equals keeps them apart.
	 */
	public static final String ACTIONURL_ACTIVITY = "activity";
	public static final String ACTIONURL_CONTENTS = "contents";
	public static final String ACTIONURL_ANCHOR = "anchor";
	public static final String ACTIONURL_LESSON = "lesson";
	/**
	 * The value is "teacherlist", not a shortened form, so code must use the constant or that
	 * exact literal.
	 */
	public static final String ACTIONURL_TEACHLIST = "teacherlist";
	public static final String ACTIONURL_ALIBUMNAME = "albumname";
	public static final String ACTIONURL_ANCHORID = "anchorid";
	public static final String ACTIONURL_ANCHORLIST = "anchorlist";
	public static final String ACTIONURL_PICTURE = "picture";
	public static final String ACTIONURL_MUSIC = "music";
	public static final String ACTIONURL_IMAGE = "image";
	public static final String ACTIONURL_AUTHVIP = "authvip";
	public static final String ACTIONURL_ADDVIP = "addvip";
	public static final String ACTIONURL_WALLET = "wallet";
	public static final String ACTIONURL_REVIEWVIP = "reviewvip";
	public static final String ACTIONURL_RESOURCETYPE = "resourcetype";
	public static final String ACTIONURL_FILTERS = "filters";
	public static final String ACTIONURL_COCOS = "cocos";
	public static final String ACTIONURL_COURSE = "course";
	public static final String ACTIONURL_COURSEWARE = "courseware";
	public static final String ACTIONURL_KINDER = "kinder";
	public static final String ACTIONURL_VID = "vid";
	public static final String ACTIONURL_TOP = "top";
	public static final String ACTIONURL_LIVE = "live";
	public static final String ACTIONURL_MULTIPLE = "multiple";
	public static final String ACTIONURL_ENVWORKDETAIL = "envworkdetail";
	public static final String ACTIONURL_CREATER = "creater";
	public static final String ACTIONURL_BABY = "baby";
	public static final String ACTIONURL_COMPOSETASK = "composetask";
	public static final String ACTIONURL_ORDERLIBRARY = "orderlibrary";
	public static final String ACTIONURL_BILLBOARD = "billboard";
	public static final String ACTIONURL_DIY = "diy";
	public static final String ACTIONURL_BABYCENTER = "babycenter";
	public static final String ACTIONURL_BABYPROFILE = "babyprofile";
	public static final String ACTIONURL_SERIES = "series";
	public static final String ACTIONURL_LIBRARY= "library";
	public static final String ACTIONURL_LIBRARYID = "libraryid";
	public static final String ACTIONURL_OWNER = "owner";
	public static final String ACTIONURL_OWNERCENTER = "ownercenter";
	public static final String ACTIONURL_ROLE = "role";
	public static final String ACTIONURL_PROGRESS = "progress";
	public static final String ACTIONURL_ROOM = "room";
	public static final String ACTIONURL_COVERURL = "coverurl";
	/**
	 * "lessonid" and "lesson" (ACTIONURL_LESSON) are distinct strings; the same pattern holds for
	 * "recordid"/"record" and "taskid".
	 */
	public static final String ACTIONURL_LESSONID = "lessonid";
	public static final String ACTIONURL_RECORDID = "recordid";
	public static final String ACTIONURL_TASKID = "taskid";

	/**
	 * "kinder", "kinderlist", "kinderid" and "kinderinfo" share a prefix, so only whole-string
	 * comparison separates them.
	 */
	public static final String ACTIONURL_KINDERLIST = "kinderlist";
	public static final String ACTIONURL_KINDERID = "kinderid";
	public static final String ACTIONURL_KINDERINFO = "kinderinfo";
	public static final String ACTIONURL_EMALL = "emall";
	public static final String ACTIONURL_COMPETITIVE_PRODUCT = "competitiveproduct";

	/**
	 * "seriesid" pairs with "series" and "ownerid" with "owner" and "ownercenter", again distinct
	 * only by suffix.
	 */
	public static final String ACTIONURL_SERIESID = "seriesid";
	public static final String ACTIONURL_OWNERID = "ownerid";
	public static final String ACTIONURL_APPQRCODE = "appqrcode";
	public static final String ACTIONURL_QRCODE = "qrcode";

	public static final String ACTIONURL_PUSH = "push";
	public static final String ACTIONURL_HOMETASK = "hometask";
	public static final String ACTIONURL_MATH = "math";
	public static final String ACTIONURL_CLASSIC = "classic";
	public static final String ACTIONURL_SINOLOGY = "sinology";
	public static final String ACTIONURL_STORY = "story";
	public static final String ACTIONURL_OUTERPAGE = "outerpage";
	public static final String ACTIONURL_TIANDILIXIN = "tiandilixin";
	public static final String ACTIONURL_BOOKNAME = "bookname";
	public static final String ACTIONURL_JSON = "json";
	public static final String ACTIONURL_TWOWORK = "twowork";
	public static final String ACTIONURL_HOMEWORKMANAGE = "homeworkmanage";
	public static final String ACTIONURL_HOMEWORK = "homework";
	public static final String ACTIONURL_HOMEWORKDETAIL = "homeworkdetail";
	public static final String ACTIONURL_ALBUMID ="albumid";
	public static final String ACTIONURL_ALBUMLIST ="albumlist";
	public static final String ACTIONURL_OPERATION ="operation";
	public static final String ACTIONURL_NEWEST ="newest";
	public static final String ACTIONURL_REC ="rec";
	/**
	 * "inside" and "universal" are plain lowercase words like most values, without the suffix
	 * pattern of the id constants.
	 */
	public static final String ACTIONURL_INSIDE ="inside";
	public static final String ACTIONURL_UNIVERSAL ="universal";
	public static final String ACTIONURL_SUBTYPE ="subtype";
	public static final String ACTIONURL_TRAIN ="train";
	public static final String ACTIONURL_TAINLIST ="tainlist";
	public static final String ACTIONURL_ORDER ="order";
	public static final String ACTIONURL_PURCHASE ="purchase";
	public static final String ACTIONURL_ZEROPLAN ="zeroplan";
	public static final String ACTIONURL_ZONE ="zone";
	public static final String ACTIONURL_FOOTSTEPS ="footsteps";
	public static final String ACTIONURL_INVITATION ="invitation";
	public static final String ACTIONURL_COLLECTION ="collection";
	public static final String ACTIONURL_MAP ="map";
	public static final String ACTIONURL_ABOUTAPP ="aboutapp";
	public static final String ACTIONURL_CATEGORY ="category";
	public static final String ACTIONURL_ARTICLEID ="articleid";
	public static final String ACTIONURL_DETAIL ="detail";
	public static final String ACTIONURL_DELETE ="delete";
	public static final String ACTIONURL_COPY ="copy";
	public static final String ACTIONURL_GENERATINGORDER ="generatingorder";
	public static final String ACTIONURL_TOPICID = "topicid";
	public static final String ACTIONURL_BOOKID = "bookid";
	public static final String ACTIONURL_FRIENDID = "friendid";
	/**
	 * "version" and "downloadurl" sit next to "download" (ACTIONURL_DOWNLOAD), and "url" is also a
	 * separate value, so "downloadurl" must not be split or matched by its ending.
	 */
	public static final String ACTIONURL_VERSION = "version";
	public static final String ACTIONURL_DOWNLOADURL = "downloadurl";
	public static final String ACTIONURL_CANSHARE = "canshare";
	public static final String ACTIONURL_ORDERDETAIL = "orderdetail";
	public static final String ACTIONURL_ORDERID = "orderid";
	public static final String ACTIONURL_REPLY = "reply";
	public static final String ACTIONURL_ISZCDT = "iszcdt";
	public static final String ACTIONURL_ISCHARGE= "ischarge";
	public static final String ACTIONURL_PRODUCTID= "productid";
	public static final String ACTIONURL_DURATION = "duration";
	public static final String ACTIONURL_PRODUCTTYPE= "producttype";
	public static final String ACTIONURL_FILEPATH= "filepath";
	public static final String ACTIONURL_DOWNLOAD= "download";
	public static final String ACTIONURL_USERSCORE= "userscore";
	public static final String ACTIONURL_DVD = "dvd";
	public static final String ACTIONURL_THEME = "theme";
	/**
	 * "vip" and "vips" differ only by the trailing s; "authvip", "addvip" and "reviewvip" are
	 * separate values too.
	 */
	public static final String ACTIONURL_VIP = "vip";
	public static final String ACTIONURL_VIPS = "vips";
}

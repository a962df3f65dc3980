/*
 * Holds JSON search request bodies as public static string templates, each a bool query of must
 * clauses (one uses should) followed by from/size paging and a sort array. Most contain %s
 * placeholders that callers fill with String.format, so arguments bind by position and their order
 * must match the order of the placeholders in the text. A placeholder written as "%s" between
 * quotes makes the value a JSON string. A bare %s, as in the range bounds, puts the argument in as
 * raw JSON, so it must already be a number or a valid fragment. For example,
 * String.format(user_RecordCourse, 42, 100, 1) gives f_userId 42, f_delAt gte 100 and f_classType
 * 1.
 */
package com.talrivel.qh.api;

/**
 * Has no methods and no instance state. The fields are not final, so any code can reassign a
 * template. In type_live_course and type_video_course, the first two %s come before the fixed
 * class-type term, so each must be empty or end with a comma. The third comes right before
 * ",{range", so it must be empty or start with a comma. The fifth fills the sort array.
 * teacher_to_course yields one match_phrase clause with no comma, suited to those slots.
 * orderAgreement expects a whole JSON array of clauses for its should list.
 */
public class APIParms {


    /**
     * Needs no formatting and can be sent as it is. A hit must match both the classify id term and
     * a query_string search for Advertisement in the datatype field. from and size are written as
     * JSON strings rather than numbers. Size 1 returns at most one document, and the empty sort
     * leaves the order to relevance.
     */
    public static String guanggao =" {\n" +
            "\t \"query\":  {\n" +
            "\t\t\t \"bool\":  {\n" +
            "\t\t\t\t \"must\": [\n" +
            "\t\t\t\t\t {\n" +
            "\t\t\t\t\t\t \"term\":  {\n" +
            "\t\t\t\t\t\t\t \"cms_content_type_classifyId\":  \"2c91718a6203e6b90162f72c4bd108ed\"\n" +
            "\t\t\t\t\t\t}\n" +
            "\t\t\t\t\t},\n" +
            "\n" +
            "\t\t\t\t\t {\n" +
            "\t\t\t\t\t\t \"query_string\":  {\n" +
            "\t\t\t\t\t\t\t \"query\":  \"Advertisement\",\n" +
            "\t\t\t\t\t\t\t\"fields\": [ \"cms_content_type_datatype\"]\n" +
            "\t\t\t\t\t\t}\n" +
            "\t\t\t\t\t}\n" +
            "\n" +
            "\t\t\t\t]\n" +
            "\n" +
            "\t\t\t}\n" +
            "\t\t},\n" +
            "\t\t \"from\":  \"0\",\n" +
            "\t\t \"size\":  \"1\",\n" +
            "\t\t \"sort\": []\n" +
            "}";

    /**
     * 最近学习接口
     */
    public static String user_RecordCourse = "{    \"query\":{        \"bool\":{            \"must\":[                {                    \"term\":{                        \"f_userId\":%s                    }                },                    {                  \"range\":{                         \"f_delAt\":{                               \"gte\":%s                               }                        }                 },                {                    \"term\":{                        \"f_classType\":%s                    }                }            ]        }    },    \"from\":0,    \"size\":100,    \"sort\":[        {            \"f_openTime\":{                \"order\":\"desc\"            }        }    ]}";


    /**
     * Takes two placeholders, the user id and then the f_delAt lower bound, because the class type
     * is fixed by a terms clause to 1 or 3. user_RecordCourse instead takes the class type as a
     * third argument. If three arguments are passed here, String.format ignores the extra one
     * rather than failing. Results are capped at 100 and sorted newest f_openTime first.
     */
    public static String user_RecordCourse1 = "{\n" +
            "    \"query\": {\n" +
            "        \"bool\": {\n" +
            "            \"must\": [{\n" +
            "                    \"term\": {\n" +
            "                        \"f_userId\": %s\n" +
            "                    }\n" +
            "                },\n" +
            "                {\n" +
            "                    \"terms\": {\n" +
            "                        \"f_classType\": [1, 3]\n" +
            "                    }\n" +
            "                }, {\n" +
            "                    \"range\": {\n" +
            "                        \"f_delAt\": {\n" +
            "                            \"gte\": %s\n" +
            "                        }\n" +
            "                    }\n" +
            "                }\n" +
            "            ]\n" +
            "        }\n" +
            "    },\n" +
            "    \"from\": 0,\n" +
            "    \"size\": 100,\n" +
            "    \"sort\": [{\n" +
            "        \"f_openTime\": {\n" +
            "            \"order\": \"desc\"\n" +
            "        }\n" +
            "    }]\n" +
            "}";


    /**
     * Same shape as user_RecordCourse, but with no class-type clause and lt instead of gte on
     * f_delAt. With the same threshold it selects the user's records on the other side of that
     * bound, across all class types. It takes two arguments: user id, then threshold.
     */
    public static String user_RecordCourse_inValid = "{    \"query\":{        \"bool\":{            \"must\":[                {                    \"term\":{                        \"f_userId\":%s                    }                },                    {                  \"range\":{                         \"f_delAt\":{                               \"lt\":%s                               }                        }                 }            ]        }    },    \"from\":0,    \"size\":100,    \"sort\":[        {            \"f_openTime\":{                \"order\":\"desc\"            }        }    ]}";

    /******************************较早一代页面的查询（String.format 填入参数）***********************************/
    //课程评论列表（课程id）
    public static String COURSE_COMMENTLSIT = "{\"query\":{\"bool\":{\"must\":[{\"term\":{\"type_comment_courseId\":\"%s\"}}]}},\"from\":0,\"size\":1000,\"sort\":[{\"type_comment_createdAt\":{\"order\":\"desc\"}}]}";
    //客服老师列表
    public static String CUSTOMER_TEACHER = "{\"query\":{\"bool\":{\"must\":[{\"query_string\":{\"query\":\"CustomerTeacher\",\"fields\":[\"cms_content_type_datatype\"]}}]}},\"from\":0,\"size\":100,\"sort\":[]}";
    //老师的课程（老师名、班型、当前时间）
    public static String TEACHER_COURSE = "{\"query\":{\"bool\":{\"must\":[{\"match_phrase\":{\"type_product_teacher\":\"%s\"}},{\"term\":{\"type_product_classType\":\"%s\"}},{\"range\":{\"type_product_delAt\":{\"gte\":%s}}}]}},\"from\":0,\"size\":100,\"sort\":[]}";
    //老师的免费课程（老师名、当前时间）
    public static String TEACHER_FREECOST_COURSE = "{\"query\":{\"bool\":{\"must\":[{\"match_phrase\":{\"type_product_teacher\":\"%s\"}},{\"term\":{\"type_product_lowPrice\":\"0.00\"}},{\"range\":{\"type_product_delAt\":{\"gte\":%s}}}]}},\"from\":0,\"size\":100,\"sort\":[]}";
    //优惠券、代金券列表（用户id、状态、类型）
    public static String VoucherList = "{\"query\":{\"bool\":{\"must\":[{\"term\":{\"f_userId\":\"%s\"}},{\"term\":{\"f_state\":\"%s\"}},{\"term\":{\"f_type\":\"%s\"}}]}},\"from\":0,\"size\":1000,\"sort\":[]}";
    //课程促销（课程id、当前时间、当前时间）
    public static String activity_Promotion = "{\"query\":{\"bool\":{\"must\":[{\"term\":{\"promotion_courseId\":\"%s\"}},{\"range\":{\"promotion_startTime\":{\"lte\":%s}}},{\"range\":{\"promotion_endTime\":{\"gte\":%s}}}]}},\"from\":0,\"size\":10,\"sort\":[]}";
    //课程QQ群（课程id）
    public static String add_qq_info = "{\"query\":{\"bool\":{\"must\":[{\"term\":{\"cms_content_type_courseId\":\"%s\"}},{\"query_string\":{\"query\":\"QQGroup\",\"fields\":[\"cms_content_type_datatype\"]}}]}},\"from\":0,\"size\":1,\"sort\":[]}";
    //章节下的视频（章节id）
    public static String catalog_subvideo = "{\"query\":{\"bool\":{\"must\":[{\"term\":{\"type_subvideo_catalogId\":\"%s\"}}]}},\"from\":0,\"size\":1000,\"sort\":[{\"type_subvideo_sort\":{\"order\":\"asc\"}}]}";
    //课程目录（目录标识）
    public static String course_details_catalog = "{\"query\":{\"bool\":{\"must\":[{\"term\":{\"type_catalog_invite\":\"%s\"}}]}},\"from\":0,\"size\":1000,\"sort\":[{\"type_catalog_sort\":{\"order\":\"asc\"}}]}";
    //热门搭配（课程id）
    public static String course_details_hotmatch = "{\"query\":{\"bool\":{\"must\":[{\"term\":{\"type_coursematch_courseListId\":\"%s\"}}]}},\"from\":0,\"size\":100,\"sort\":[]}";
    //线下课程分期（课程id）
    public static String course_details_linecourse = "{\"query\":{\"bool\":{\"must\":[{\"term\":{\"type_lineclass_courseId\":\"%s\"}}]}},\"from\":0,\"size\":100,\"sort\":[]}";
    //可选科目、增值服务（课程id、搭配类型）
    public static String course_details_selectsubject = "{\"query\":{\"bool\":{\"must\":[{\"term\":{\"type_coursematch_courseListId\":\"%s\"}},{\"term\":{\"type_coursematch_datatype\":\"%s\"}}]}},\"from\":0,\"size\":100,\"sort\":[]}";
    //课程详情轮播图
    public static String details_banner = "{\"query\":{\"bool\":{\"must\":[{\"query_string\":{\"query\":\"DetailsBanner\",\"fields\":[\"cms_content_type_datatype\"]}}]}},\"from\":0,\"size\":10,\"sort\":[]}";
    //课程分享活动（课程id、当前时间、当前时间）
    public static String details_isShare = "{\"query\":{\"bool\":{\"must\":[{\"term\":{\"cms_content_type_courseId\":\"%s\"}},{\"range\":{\"cms_content_type_startTime\":{\"lte\":%s}}},{\"range\":{\"cms_content_type_endTime\":{\"gte\":%s}}}]}},\"from\":0,\"size\":1,\"sort\":[]}";
    //搜索课程（关键字、当前时间）
    public static String find_course = "{\"query\":{\"bool\":{\"must\":[{\"match_phrase\":{\"type_product_name\":\"%s\"}},{\"range\":{\"type_product_delAt\":{\"gte\":%s}}}]}},\"from\":0,\"size\":100,\"sort\":[]}";
    //首页课程分类（分类id）
    public static String home_course_type = "{\"query\":{\"bool\":{\"must\":[{\"term\":{\"cms_content_type_classifyId\":\"%s\"}}]}},\"from\":0,\"size\":100,\"sort\":[]}";
    //热门搜索
    public static String hot_search = "{\"query\":{\"bool\":{\"must\":[{\"query_string\":{\"query\":\"HotSearch\",\"fields\":[\"cms_content_type_datatype\"]}}]}},\"from\":0,\"size\":20,\"sort\":[]}";
    //公告内容（公告id）
    public static String noticeContent = "{\"query\":{\"bool\":{\"must\":[{\"term\":{\"cms_content_type_id\":\"%s\"}}]}},\"from\":0,\"size\":1,\"sort\":[]}";
    //订单课程的协议（课程条件数组）
    public static String orderAgreement = "{\"query\":{\"bool\":{\"should\":%s}},\"from\":0,\"size\":100,\"sort\":[]}";
    //注册--考试类型
    public static String register_examTypeList = "{\"query\":{\"bool\":{\"must\":[{\"query_string\":{\"query\":\"ExamType\",\"fields\":[\"cms_content_type_datatype\"]}}]}},\"from\":0,\"size\":100,\"sort\":[]}";
    //物流信息（手机号）
    public static String shipping_info = "{\"query\":{\"bool\":{\"must\":[{\"term\":{\"type_shipping_phone\":\"%s\"}}]}},\"from\":0,\"size\":100,\"sort\":[]}";
    //课程列表的老师条件（老师名）
    public static String teacher_to_course = "{\"match_phrase\":{\"type_product_teacher\":\"%s\"}}";
    //购物车（用户id）
    public static String toview_myshopcar = "{\"query\":{\"bool\":{\"must\":[{\"term\":{\"f_userId\":\"%s\"}}]}},\"from\":0,\"size\":1000,\"sort\":[]}";
    //直播课列表（科目、老师、收费条件，当前时间，排序）
    public static String type_live_course = "{\"query\":{\"bool\":{\"must\":[%s%s{\"term\":{\"type_product_classType\":\"2\"}}%s,{\"range\":{\"type_product_delAt\":{\"gte\":%s}}}]}},\"from\":0,\"size\":1000,\"sort\":[%s]}";
    //点播课列表（科目、老师、收费条件，当前时间，排序）
    public static String type_video_course = "{\"query\":{\"bool\":{\"must\":[%s%s{\"term\":{\"type_product_classType\":\"1\"}}%s,{\"range\":{\"type_product_delAt\":{\"gte\":%s}}}]}},\"from\":0,\"size\":1000,\"sort\":[%s]}";
    //我的课程（用户id、课程状态、班型）
    public static String user_CourseStatus = "{\"query\":{\"bool\":{\"must\":[{\"term\":{\"f_userId\":\"%s\"}},{\"term\":{\"f_productState\":\"%s\"}},{\"term\":{\"f_classType\":\"%s\"}}]}},\"from\":0,\"size\":1000,\"sort\":[]}";
    //我的订单（用户id、订单状态）
    public static String user_orderlist = "{\"query\":{\"bool\":{\"must\":[{\"term\":{\"f_userId\":\"%s\"}},{\"term\":{\"f_status\":\"%s\"}}]}},\"from\":0,\"size\":1000,\"sort\":[{\"f_createdAt\":{\"order\":\"desc\"}}]}";
}

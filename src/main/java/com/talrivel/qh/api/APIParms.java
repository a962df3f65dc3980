package com.talrivel.qh.api;

public class APIParms {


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


    public static String user_RecordCourse_inValid = "{    \"query\":{        \"bool\":{            \"must\":[                {                    \"term\":{                        \"f_userId\":%s                    }                },                    {                  \"range\":{                         \"f_delAt\":{                               \"lt\":%s                               }                        }                 }            ]        }    },    \"from\":0,    \"size\":100,    \"sort\":[        {            \"f_openTime\":{                \"order\":\"desc\"            }        }    ]}";

}

package com.talrivel.qh.bean;

import java.util.List;

/** The legacy order list (MY_ORDER_LIST2): {status, msg, data: {content: [order]}}. */
public class OrderListInfoBean {
    private String status;
    private String msg;
    private DataBean data;

    public String getStatus() { return status; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private List<OrderBean> content;

        public List<OrderBean> getContent() { return content; }

        /** One order; status "0" unpaid, "3" paid, "5" closed; intervalTime is the milliseconds left to pay. */
        public static class OrderBean {
            private String orderCode;
            private String status;
            private long intervalTime;
            private long createAt;
            private double payPrice;
            private double balancePrice;
            private String payway;
            private String isWithbook;
            private String agreement;
            private String consignee;
            private String contactTel;
            private String address;
            private String username;
            private List<String> handoutCatalogNames;
            public String promotion;
            /** "1" when the order comes with handouts. */
            public String ifHandout;
            private List<OrderItemsBean> orderItems;

            public String getOrderCode() { return orderCode; }
            public String getStatus() { return status; }
            public void setStatus(String status) { this.status = status; }
            public long getIntervalTime() { return intervalTime; }
            public void setIntervalTime(long intervalTime) { this.intervalTime = intervalTime; }
            public long getCreateAt() { return createAt; }
            public double getPayPrice() { return payPrice; }
            public double getBalancePrice() { return balancePrice; }
            public String getPayway() { return payway; }
            public String getIsWithbook() { return isWithbook; }
            public String getAgreement() { return agreement; }
            public String getConsignee() { return consignee; }
            public String getContactTel() { return contactTel; }
            public String getAddress() { return address; }
            public String getUsername() { return username; }
            /** The handout chosen for each item, by position (an empty name where none). */
            public org.json.JSONArray getHandoutCatalogNames() { return handoutCatalogNames == null ? null : new org.json.JSONArray(handoutCatalogNames); }
            public List<OrderItemsBean> getOrderItems() { return orderItems; }

            /** A product of the order; ifpartake "1" when it took part in an activity. */
            public static class OrderItemsBean {
                public String productId;
                /** The course's class type ("5": a VIP teacher class). */
                public String classType;
                private String productName;
                private String ifpartake;

                public String getProductId() { return productId; }
                public String getProductName() { return productName; }
                public String getIfpartake() { return ifpartake; }
            }
        }
    }
}

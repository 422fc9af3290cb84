/*
 * Mirrors the pay result JSON by field name: the alipay_trade_app_pay_response object nests msg
 * and out_trade_no, each readable through a getter only.
 */
package com.elnorio.yingyufanyiguan.mvp.model.entity;

/**
 * The "result" JSON that PayTask.payV2 returns.
 */
public class AliPayBean {
    private AlipayTradeAppPayResponseBean alipay_trade_app_pay_response;

    public AlipayTradeAppPayResponseBean getAlipay_trade_app_pay_response() {
        return alipay_trade_app_pay_response;
    }

    public static class AlipayTradeAppPayResponseBean {
        private String msg;
        private String out_trade_no;

        public String getMsg() {
            return msg;
        }

        public String getOut_trade_no() {
            return out_trade_no;
        }
    }
}

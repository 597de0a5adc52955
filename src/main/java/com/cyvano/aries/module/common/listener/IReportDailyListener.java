/*
 * Callback for IModel.reportDaily; the daily-report result arrives as an untyped Object.
 */
package com.cyvano.aries.module.common.listener;

public interface IReportDailyListener {
    void onReportDaily(Object object);
}

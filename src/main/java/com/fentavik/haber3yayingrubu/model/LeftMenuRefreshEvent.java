/*
 * Posted without data by BaseListFragment.onRefresh on the default EventBus.
 */
package com.fentavik.haber3yayingrubu.model;

public class LeftMenuRefreshEvent {
}

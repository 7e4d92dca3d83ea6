/*
 * The two states MultiStateView switches between: its content children, or its error view.
 */
package com.fentavik.haber3yayingrubu.view;

public enum ContentState {
    CONTENT,
    ERROR
}

package com.ixleto.student.mvp.view;

import com.ixleto.common.mvp.base.BaseView;

/**
 * 首页面
 */

public interface IMainView extends BaseView {
}

package com.ixleto.common.mvp.model.bean;

import java.io.Serializable;

/**
 * Base of the server beans; serializable so screens can pass them as extras.
 */
public class BaseBean implements Serializable {
}

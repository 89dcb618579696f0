package com.elraro.tv.framework.api;

import java.io.Serializable;

/** Base of the parameter objects that the TV commands carry. */
public class SkyTvApiParams implements Serializable {
	private static final long serialVersionUID = 1L;
}

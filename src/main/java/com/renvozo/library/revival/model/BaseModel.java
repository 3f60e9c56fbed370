package com.renvozo.library.revival.model;

import java.io.Serializable;

/**
 * Base of the models the revival api answers with (read by Gson).
 */
public abstract class BaseModel implements Serializable {
}

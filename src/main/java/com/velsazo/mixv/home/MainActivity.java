package com.velsazo.mixv.home;

import android.content.Context;

import com.velsazo.mixv.base.BaseActivity;
import com.velsazo.mixv.base.inject.Injectable;
import com.velsazo.mixv.data.repository.Repository;

import javax.inject.Inject;

/**
 * Plain host activity of the app module; it gets the application context and the data repository.
 */
public class MainActivity extends BaseActivity implements Injectable {

  /**
   * Both fields are set by field injection, so they must not be private.
   */
  @Inject
  Context context;

  @Inject
  Repository repository;
}

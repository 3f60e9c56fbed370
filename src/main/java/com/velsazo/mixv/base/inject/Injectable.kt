package com.velsazo.mixv.base.inject

/**
 * 标识该类为 Injectable
 */
interface Injectable

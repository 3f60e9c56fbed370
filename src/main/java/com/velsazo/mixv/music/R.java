package com.velsazo.mixv.music;

public final class R
{
    private R()
    {
    }
}

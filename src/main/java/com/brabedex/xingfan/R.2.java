package com.brabedex.xingfan;

public final class R {

}

// Stand-in for the signing-check library's description of a pirate app; this check never finds one.
package com.github.javiersantos.piracychecker.enums;

public class PirateApp {
}

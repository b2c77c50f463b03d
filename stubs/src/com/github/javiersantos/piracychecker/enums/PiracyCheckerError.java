// Stand-in for the signing-check library's reasons for a refusal.
package com.github.javiersantos.piracychecker.enums;

public enum PiracyCheckerError {
    SIGNATURE_NOT_VALID
}

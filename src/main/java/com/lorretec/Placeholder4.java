package com.lorretec;

public final class Placeholder4 {
}

/*
 * Empty class implementing Authenticator.Challenge with no members of its own.
 */
package com.lorretec;

 public class NoopListener
   implements Authenticator.Challenge
 {
 }

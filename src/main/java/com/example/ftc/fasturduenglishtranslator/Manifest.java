/*
 * Holds a single permission-name string constant, reachable as Manifest.permission.C2D_MESSAGE.
 */
package com.example.ftc.fasturduenglishtranslator;

public final class Manifest
{
  public static final class permission
  {
    public static final String C2D_MESSAGE = "com.voicetyping.alllanguages.speechtotext.englishconverter.permission.C2D_MESSAGE";
  }
}

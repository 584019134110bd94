/*
 * Maps input devices for the game. Platform55 only constructs it, so it holds no members yet.
 */
package com.mojang.minecraftpe.input;

public class JellyBeanDeviceMapper {
}

/*
 * Gson serializer that writes a LiveEntry as a bare JSON number rather than the constant's name;
 * for example, STUDY_ROOM becomes 1.
 */
package com.obdevik.living.authentication

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

/**
 * 序列化LiveEntry枚举类型body传Int 0=普通直播，1=学习中心
 */
internal class LiveEntryJsonSerializer : JsonSerializer<LiveEntry> {
    override fun serialize(source: LiveEntry, typeOfSource: Type, context: JsonSerializationContext): JsonElement =
            JsonPrimitive(source.value)
}

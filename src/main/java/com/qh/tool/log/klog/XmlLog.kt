/*
 * Formats an XML string with two-space indentation and writes it line by line at debug level,
 * between the top and bottom borders from QHLogUtil.printLine. A null input prints the header
 * followed by QHLog.NULL_TIPS instead, and malformed XML falls back to the raw text.
 */
package com.qh.tool.log.klog

import android.util.Log
import com.qh.tool.log.QHLog
import com.qh.tool.log.QHLogUtil
import java.io.StringReader
import java.io.StringWriter
import javax.xml.transform.OutputKeys
import javax.xml.transform.Source
import javax.xml.transform.TransformerFactory
import javax.xml.transform.stream.StreamResult
import javax.xml.transform.stream.StreamSource

object XmlLog {
    /**
     * 打印xml日志
     */
    fun printXml(tag: String,
                 xml: String?,
                 headString: String) {
        var out = when {
            xml != null -> {
                val message: String = xml
                headString + "\n" + formatXML(message)
            }
            else -> {
                headString + QHLog.NULL_TIPS
            }
        }
        QHLogUtil.printLine(tag, true)
        val lines = out.split(QHLog.LINE_SEPARATOR!!.toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        for (line in lines) {
            // Lines that QHLogUtil.isEmpty reports as empty are skipped, so blank rows from
            // formatting do not appear inside the border.
            if (!QHLogUtil.isEmpty(line)) {
                Log.d(tag, "║ $line")
            }
        }
        QHLogUtil.printLine(tag, false)
    }

    /**
     * 格式化xml日志
     */
    private fun formatXML(inputXML: String): String {
        return try {
            val xmlInput: Source = StreamSource(StringReader(inputXML))
            val xmlOutput = StreamResult(StringWriter())
            // The no-argument transformer copies input to output unchanged apart from the output
            // properties set below, which add the indentation.
            val transformer = TransformerFactory.newInstance().newTransformer()
            transformer.setOutputProperty(OutputKeys.INDENT, "yes")
            // The indent width is set through the Apache XSLT property key, because the standard
            // INDENT flag alone does not fix the width.
            transformer.setOutputProperty(
                "{http://xml.apache.org/xslt}indent-amount", "2"
            )
            transformer.transform(xmlInput, xmlOutput)
            // Breaks the line after the first '>' so the first tag, usually the XML declaration,
            // stands on its own row.
            xmlOutput.writer.toString().replaceFirst(">", ">\n")
        } catch (e: Exception) {
            e.printStackTrace()
            inputXML
        }
    }
}

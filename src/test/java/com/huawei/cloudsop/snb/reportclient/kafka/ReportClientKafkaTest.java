/*
 * Exercises the Kafka report service against one single-node cluster, started once before all
 * tests and closed after them. Tests that read back use distinct topic names, so the first record
 * of a topic is the one that test sent. The read helper parses that record and checks the shared
 * base fields before the payload is unpacked. ProductorOperator is also driven directly, once with
 * a real producer and once with none.
 */
package com.huawei.cloudsop.snb.reportclient.kafka;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.protobuf.Message;
import com.huawei.cloudsop.mq.api.factory.ProducerFactory;
import com.huawei.cloudsop.snb.nb.comm.southmessagemodel.proto.ProtoSouthResourceMessage;
import com.huawei.cloudsop.snb.nb.comm.southmessagemodel.proto.ProtoSouthResourceMessage.NbiSouthAccessMessage;
import com.huawei.cloudsop.snb.reportclient.kafka.mq.ProductorOperator;
import com.huawei.cloudsop.snb.reportclient.kafka.service.impl.ReportClientServiceImpl;
import com.huawei.cloudsop.snb.reportclient.shared.model.BasicParameters;
import com.huawei.cloudsop.snb.reportclient.shared.model.DumpTransparentMessage;
import com.huawei.cloudsop.snb.reportclient.shared.model.ReportTransparentBytesMessage;
import com.huawei.cloudsop.snb.reportclient.shared.model.ReportTransparentMessage;
import com.huawei.cloudsop.snb.reportclient.shared.model.RestfulCustomParameters;
import com.huawei.cloudsop.snb.reportclient.shared.model.SysLogMessage;
import com.huawei.cloudsop.snb.reportclient.shared.utils.Response;
import com.huawei.cloudsop.snb.reportclient.shared.utils.RetCode;

import org.apache.kafka.common.test.KafkaClusterTestKit;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Map;

/**
 * Sends through the library to a single-node Kafka started in this JVM and reads back what arrived.
 * Inputs carry surrounding spaces, so every check of a string value also checks the trimming.
 */
class ReportClientKafkaTest {
    /**
     * Shared by all tests; created in startBroker and closed in stopBroker.
     */
    private static KafkaClusterTestKit broker;

    /**
     * Initialised once against the shared cluster and reused by every test that sends through the
     * service.
     */
    private static ReportClientServiceImpl reportClientService;

    @BeforeAll
    static void startBroker() throws Exception {
        broker = ReportClientExample.startBroker();
        reportClientService = new ReportClientServiceImpl();
        // A false init fails the class setup, so no test runs against an uninitialised service.
        assertTrue(reportClientService.init(Map.of("bootstrap.servers", broker.bootstrapServers())));
    }

    @AfterAll
    static void stopBroker() throws Exception {
        broker.close();
    }

    @Test
    void sendsDumpTransparentMessage() throws Exception {
        // dump() supplies " backup" and "dump text ", so the expected values show both ends
        // trimmed.
        assertSuccess(reportClientService.sendMessage("dump", basicParameters(new BasicParameters()), dump()));
        ProtoSouthResourceMessage.DumpTransparentMessage payload =
                readPayload("dump", ProtoSouthResourceMessage.DumpTransparentMessage.class);
        assertEquals("backup", payload.getSubject());
        assertEquals("dump text", payload.getMessage());
    }

    @Test
    void sendsReportTransparentMessage() throws Exception {
        assertSuccess(reportClientService.sendMessage("report", basicParameters(new BasicParameters()), report()));
        assertEquals("report text",
                readPayload("report", ProtoSouthResourceMessage.ReportTransparentMessage.class).getMessage());
    }

    @Test
    void sendsReportTransparentBytesMessage() throws Exception {
        assertSuccess(reportClientService.sendMessage("bytes", basicParameters(new BasicParameters()), bytes()));
        // The first byte is a space character and must survive, because byte payloads are not
        // trimmed.
        assertArrayEquals(new byte[] {' ', 1, 2},
                readPayload("bytes", ProtoSouthResourceMessage.ReportTransparentBytesMessage.class)
                        .getMessage().toByteArray());
    }

    @Test
    void sendsSysLogMessage() throws Exception {
        assertSuccess(reportClientService.sendMessage("syslog", basicParameters(new BasicParameters()), sysLog()));
        ProtoSouthResourceMessage.SysLogMessage payload =
                readPayload("syslog", ProtoSouthResourceMessage.SysLogMessage.class);
        // The expected list follows the field order of sysLog(), with each padded input trimmed,
        // for example " [sd] " to "[sd]" and " 42" to "42".
        assertEquals(List.of("local0", "warning", "host-1", "router", "42", "ID47", "[sd]", "link down"),
                List.of(payload.getFacility(), payload.getSeverity(), payload.getHostName(), payload.getAppName(),
                        payload.getProcId(), payload.getMessageId(), payload.getStructuredData(),
                        payload.getMessage()));
    }

    @Test
    void sendsChannelInfosInOrder() throws Exception {
        RestfulCustomParameters parameters = basicParameters(new RestfulCustomParameters());
        parameters.setChannelInfos(List.of(ReportClientExample.exInfo("restful-1", "h1", "GET", "/a"),
                ReportClientExample.exInfo("restful-2", "h2", "POST", "/b")));
        // The restful record must carry both ExInfo entries in list order, each with all four
        // values intact.
        assertSuccess(reportClientService.sendMessageWithChannelInfo("restful", parameters, report()));
        NbiSouthAccessMessage message = read("restful");
        assertEquals(List.of("restful-1 h1 GET /a", "restful-2 h2 POST /b"), message.getChannelInfosList().stream()
                .map(info -> String.join(" ", info.getChannel(), info.getHeader(), info.getMethod(), info.getUrl()))
                .toList());
        assertEquals("report text",
                message.getMessage().unpack(ProtoSouthResourceMessage.ReportTransparentMessage.class).getMessage());
    }

    @Test
    void invalidInputAnswersInvalidParameterAndSendsNothing() throws Exception {
        // Each case breaks exactly one rule: an empty topic, null parameters, an empty tenantId, a
        // null subject, an empty report text (sent twice, once with channel infos), a zero-length
        // byte array and a null structuredData.
        BasicParameters emptyTenant = basicParameters(new BasicParameters());
        emptyTenant.setTenantId("");
        DumpTransparentMessage noSubject = dump();
        noSubject.setSubject(null);
        ReportTransparentMessage emptyReport = report();
        emptyReport.setMessage("");
        ReportTransparentBytesMessage emptyBytes = new ReportTransparentBytesMessage();
        emptyBytes.setMessage(new byte[0]);
        SysLogMessage noStructuredData = sysLog();
        noStructuredData.setStructuredData(null);

        // Eight calls in all; each must answer code 1, and its response message becomes the
        // failure text if it does not.
        List<Response> responses = List.of(
                reportClientService.sendMessage("", basicParameters(new BasicParameters()), dump()),
                reportClientService.sendMessage("invalid", null, report()),
                reportClientService.sendMessage("invalid", emptyTenant, sysLog()),
                reportClientService.sendMessage("invalid", basicParameters(new BasicParameters()), noSubject),
                reportClientService.sendMessage("invalid", basicParameters(new BasicParameters()), emptyReport),
                reportClientService.sendMessageWithChannelInfo("invalid",
                        basicParameters(new RestfulCustomParameters()), emptyReport),
                reportClientService.sendMessage("invalid", basicParameters(new BasicParameters()), emptyBytes),
                reportClientService.sendMessage("invalid", basicParameters(new BasicParameters()), noStructuredData));
        for (Response response : responses) {
            assertEquals(RetCode.FAILED_FOR_INVALID_PARAMETER.getCode(), response.getCode(), response.getMessage());
        }

        // A valid report sent afterwards is the first record in the topic.
        assertSuccess(reportClientService.sendMessage("invalid", basicParameters(new BasicParameters()), report()));
        // Only the first record is read, so this check fails if any of the seven rejected sends to
        // "invalid" had written a record before this one.
        assertEquals("report text",
                readPayload("invalid", ProtoSouthResourceMessage.ReportTransparentMessage.class).getMessage());
    }

    @Test
    void initFailsWithoutBootstrapServers() {
        // A config without bootstrap.servers must make init return false rather than throw.
        assertFalse(new ReportClientServiceImpl().init(Map.of()));
    }

    @Test
    void productorOperatorSendsBytesUnchanged() {
        // The producer is built directly with String keys and byte array values, and the test
        // expects the exact bytes back with no wrapping.
        ProductorOperator productorOperator = new ProductorOperator(ProducerFactory.getInstance().getProducer(
                Map.of("bootstrap.servers", broker.bootstrapServers(),
                        "key.serializer", "org.apache.kafka.common.serialization.StringSerializer",
                        "value.serializer", "org.apache.kafka.common.serialization.ByteArraySerializer")));
        assertSuccess(productorOperator.sendMsg("raw", new byte[] {0, 7, -1}));
        // The values include 0 and -1, so bytes outside printable text are shown to pass through
        // unchanged.
        assertArrayEquals(new byte[] {0, 7, -1},
                ReportClientExample.readValues(broker.bootstrapServers(), "raw", 1).get(0));
    }

    @Test
    void productorOperatorWithoutProducerAnswersDependsError() {
        // A null producer must give code 2 rather than an exception.
        assertEquals(RetCode.FAILED_FOR_DEPENDS_ERROR.getCode(),
                new ProductorOperator(null).sendMsg("raw", new byte[] {1}).getCode());
    }

    private static void assertSuccess(Response response) {
        // The response message is the failure text, so a failed send shows its reason.
        assertEquals(RetCode.SUCCESS.getCode(), response.getCode(), response.getMessage());
    }

    /**
     * Reads the first record of the topic and checks its basic parameters, trimmed.
     */
    private static NbiSouthAccessMessage read(String topic) throws Exception {
        // Reads a single record; get(0) throws IndexOutOfBoundsException when nothing arrives
        // within the 30-second wait.
        NbiSouthAccessMessage message = NbiSouthAccessMessage.parseFrom(
                ReportClientExample.readValues(broker.bootstrapServers(), topic, 1).get(0));
        assertEquals(List.of("alarm", "tenant-1", "snmp"),
                List.of(message.getBusinessType(), message.getTenantId(), message.getAdaptType()));
        // Channel ids are not trimmed, so the leading space of " channel-1" must remain.
        assertEquals(List.of(" channel-1", "channel-2"), message.getChannelIdsList());
        return message;
    }

    private static <T extends Message> T readPayload(String topic, Class<T> payloadType) throws Exception {
        // The payload is an Any, and unpack throws when the record holds a different message type,
        // so a payload packed as the wrong type fails the test.
        return read(topic).getMessage().unpack(payloadType);
    }

    /**
     * Pads the three strings with a space, a tab and a newline, so trimming of each kind is
     * covered.
     */
    private static <T extends BasicParameters> T basicParameters(T basicParameters) {
        basicParameters.setBusinessType(" alarm ");
        basicParameters.setTenantId("\ttenant-1 ");
        basicParameters.setAdaptType("snmp\n");
        basicParameters.setChannelIds(List.of(" channel-1", "channel-2"));
        return basicParameters;
    }

    /**
     * Each call builds a fresh object, so a change one test makes, such as setting a field to
     * null, never reaches another.
     */
    private static DumpTransparentMessage dump() {
        DumpTransparentMessage dump = new DumpTransparentMessage();
        dump.setSubject(" backup");
        dump.setMessage("dump text ");
        return dump;
    }

    private static ReportTransparentMessage report() {
        ReportTransparentMessage report = new ReportTransparentMessage();
        report.setMessage(" report text ");
        return report;
    }

    private static ReportTransparentBytesMessage bytes() {
        ReportTransparentBytesMessage bytes = new ReportTransparentBytesMessage();
        // The first byte is the space character, which would be lost if bytes were trimmed like
        // strings.
        bytes.setMessage(new byte[] {' ', 1, 2});
        return bytes;
    }

    private static SysLogMessage sysLog() {
        SysLogMessage sysLog = new SysLogMessage();
        // Padding differs from field to field: leading, trailing, both or none, as with appName.
        sysLog.setFacility(" local0");
        sysLog.setSeverity("warning ");
        sysLog.setHostName(" host-1 ");
        sysLog.setAppName("router");
        sysLog.setProcId(" 42");
        sysLog.setMessageId("ID47 ");
        sysLog.setStructuredData(" [sd] ");
        sysLog.setMessage(" link down ");
        return sysLog;
    }
}

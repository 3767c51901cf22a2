/*
 * Checks that JsonUtil reads the server's res_hd/res_bd envelope and maps a loosely typed body
 * into a plain model. It also writes a list to a JSON string and reads it back.
 */
package com.ralnoren.mylibrary.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.garvorix.siyang.model._ResponseVo;

import org.junit.Test;

import java.util.List;

public class JsonUtilTest {

    /** A body model as the screens read res_bd into. */
    public static class Body {
        String id;
        int count;
        double price;
        long big;
        List<Body> list;
    }

    @Test
    public void envelopeBodyReadsAsModelWithServerNumbers() {
        String json = "{\"res_hd\":{\"res_code\":\"1\",\"msg\":\"ok\"},\"res_bd\":{\"id\":12,\"count\":3,"
                + "\"price\":2.5,\"big\":12345678901234,\"list\":[{\"id\":\"a\",\"count\":1}]}}";
        _ResponseVo vo = JsonUtil.getObject(json, _ResponseVo.class);
        assertEquals("1", vo.getRes_hd().getRes_code());
        assertEquals("ok", vo.getRes_hd().getMsg());

        // res_bd is held untyped inside the envelope and is only converted to Body here, which is
        // where the number types get decided.
        Body body = JsonUtil.getObjectFromObject(vo.getRes_bd(), Body.class);
        // A number read into a String field keeps its written form, not "12.0".
        assertEquals("12", body.id);
        assertEquals(3, body.count);
        assertEquals(2.5, body.price, 0);
        // 12345678901234 exceeds the int range, so it must arrive as an exact long, not a rounded
        // double.
        assertEquals(12345678901234L, body.big);
        assertEquals("a", body.list.get(0).id);
        assertEquals(1, body.list.get(0).count);
    }

    @Test
    public void refusalAndNullBodyAndArrays() {
        // A refusal still parses: code 0, the server's message, and a JSON null body that stays
        // null.
        _ResponseVo vo = JsonUtil.getObject("{\"res_hd\":{\"res_code\":\"0\",\"msg\":\"余额不足\"},\"res_bd\":null}", _ResponseVo.class);
        assertEquals("0", vo.getRes_hd().getRes_code());
        assertEquals("余额不足", vo.getRes_hd().getMsg());
        assertNull(vo.getRes_bd());

        Body one = new Body();
        one.id = "x";
        one.count = 2;
        // The same object twice serialises to two separate array entries, and jsonToArrayList
        // turns them back into Body instances with their fields filled.
        String stored = JsonUtil.getJsonString(java.util.Arrays.asList(one, one));
        List<Body> back = JsonUtil.jsonToArrayList(stored, Body.class);
        assertEquals(2, back.size());
        assertEquals("x", back.get(1).id);
        assertEquals(2, back.get(1).count);
    }
}

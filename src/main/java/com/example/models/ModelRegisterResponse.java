package com.example.models;

/**
 * Answer of POST /register/signup/; its codes come in error bodies.
 */
public class ModelRegisterResponse {
}
